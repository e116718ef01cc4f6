package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalteza.mifeng.zsutils.utlis.DataUtil;

import org.junit.Test;

import java.util.GregorianCalendar;

/**
 * The formats and checks of zsutils DataUtil that the screens show and rely on: times of messages
 * and comments, dates of records, prices and distances, phone and ID numbers, spec labels.
 */
public class DataUtilTest extends AppCase {

    @Test
    public void datesNumbersAndChecks() {
        long now = System.currentTimeMillis();
        long minute = 60_000L;
        assertEquals("刚刚", DataUtil.before(now - 30_000));
        assertEquals("5分钟前", DataUtil.before(now - 5 * minute - 10_000));
        assertEquals("3小时前", DataUtil.before(now - 180 * minute - 10_000));
        assertEquals("6天前", DataUtil.before(now - 6 * 1440 * minute - 10_000));
        long june15 = new GregorianCalendar(2019, 5, 15, 23, 59).getTimeInMillis();
        assertEquals("2019-06-15", DataUtil.before(june15));
        assertEquals("2019-06-15", DataUtil.getDateToTime(june15));
        assertEquals("2019-06-15 23:59", DataUtil.getDateToCoupon(june15));

        assertEquals("2.50", DataUtil.doubleToString(2.5));
        assertEquals("1234.57", DataUtil.doubleToString(1234.567));
        assertEquals("0.00", DataUtil.doubleToString(0));

        assertTrue(DataUtil.isPhone("13800000001"));
        for (String bad : new String[]{"", "1380000000", "138000000012", "23800000001", "1380000000a"})
            assertFalse(bad, DataUtil.isPhone(bad));
        assertTrue(DataUtil.isIDCard("350500199001011234"));
        assertTrue(DataUtil.isIDCard("35050019900101123X"));
        assertTrue(DataUtil.isIDCard("350500900101123"));
        for (String bad : new String[]{"", "3505001990010112", "35050019900101123Y", "3505001990010112345"})
            assertFalse(bad, DataUtil.isIDCard(bad));

        // a spec label joins key and value of each spec, as the spec dialog's selection does
        assertEquals("颜色红尺寸L", DataUtil.reply("{\"颜色\":\"红\",\"尺寸\":\"L\"}"));
        assertEquals("颜色蓝", DataUtil.reply("{\"颜色\":\"蓝\"}"));
    }
}
