/*
 * Shows goods option groups as rows of tappable option tags and keeps one picked value per group.
 * Rows come from a flattened copy of the root TreeNode's children, and each row's own children
 * become TextViews stored in childrenViews. Which tags are clickable comes from the label
 * combinations in GoodsDetailBean: after every bind or click, all tags are greyed, those
 * compatible with the current picks are re-enabled, and picked ones are highlighted. A click
 * updates selectedValue, mirrors it into the tree's selected flags, redraws the tags and calls the
 * EmptyBack callback.
 */
package com.jalteza.yjb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.entity.TreeNode;
import com.jalteza.mifeng.zsutils.utlis.TreeHelper;
import com.jalteza.mifeng.zsutils.view.SKUViewGroup;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.GoodsDetailBean;
import com.jalteza.yjb.callback.EmptyBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LableAdp extends RecyclerView.Adapter<BaseRecyclerHolder> {

    private Context context;
    private List<TreeNode> list;
    /**
     * Group index to the picked option index as a string, or "" after a cancel.
     */
    private SimpleArrayMap<Integer, String> saveClick;
    private GoodsDetailBean bean;
    private EmptyBack back;
    private TreeNode treeNode;
    /**
     * One array per row, filled with that row's option views on bind; a row not yet bound holds an
     * empty array, so the refresh loops skip it.
     */
    private TextView[][] childrenViews;
    /**
     * Picked option text per top-level group, "" meaning nothing picked; indexed like the value
     * lists that getlabe returns.
     */
    private String[] selectedValue;

    public LableAdp(Context context, TreeNode treeNode, GoodsDetailBean bean) {
        this.treeNode = treeNode;
        this.context = context;
        this.list = new ArrayList<>();
        this.bean = bean;
        setList();
        saveClick = new SimpleArrayMap<>();
        childrenViews = new TextView[list.size()][0];
        selectedValue = new String[treeNode.getChildren().size()];
        for (int i = 0; i < treeNode.getChildren().size(); i++) {
            selectedValue[i] = "";
        }
    }

    private void setList() {
        list.clear();
        for (TreeNode item : treeNode.getChildren()) {
            insertNode(list, item);
        }
    }


    /**
     * Flattens depth-first: the node is added, its children follow only if it is already expanded,
     * and only then is TreeHelper.expandAll called on it.
     */
    private void insertNode(List<TreeNode> list, TreeNode node) {
        list.add(node);

        if (!node.hasChild()) {
            return;
        }

        if (node.isExpanded()) {
            for (TreeNode child : node.getChildren()) {
                insertNode(list, child);
            }
        }
        TreeHelper.expandAll(node);

    }

    /**
     * Passes false to TreeHelper.selectNodeAndChild and unselects the node itself, so onClick can
     * rebuild the flags from selectedValue alone.
     */
    private void selectChildren(TreeNode node) {
        TreeHelper.selectNodeAndChild(node, false);
        node.setSelected(false);
    }


    /**
     * First refresh step: every bound tag becomes disabled, non-focusable and grey on the empty
     * background; a disabled view delivers no clicks, so listeners from earlier passes stay
     * attached but inert.
     */
    private void initOptions() {
        for (int i = 0; i < childrenViews.length; i++) {
            for (int j = 0; j < childrenViews[i].length; j++) {
                TextView optionView = childrenViews[i][j];
                optionView.setEnabled(false);
                optionView.setFocusable(false);
                optionView.setTextColor(ContextCompat.getColor(context, R.color.textB3));
                optionView.setBackgroundResource(R.drawable.empty_1);
            }
        }
    }


    /**
     * Second refresh step. For each group, each label combination is checked against the picks of
     * all other groups; if none disagrees, the tag whose text equals the combination's value for
     * this group is enabled with a select listener. Example with picks ["red",""]: "red,L" enables
     * L in group 1, "blue,M" conflicts in group 0 so M stays grey, yet blue stays enabled in group
     * 0 because a group's own pick is skipped there.
     */
    private void canClickOptions() {
        for (int groupPosition = 0; groupPosition < childrenViews.length; groupPosition++) {
            for (int i = 0; i < bean.result.label.size(); i++) {
                String s = bean.result.label.get(i).labeljson;
                List<String> lableList = getlabe(s);
                boolean conflict = false;
                // a label only counts if it agrees with every selection made in the other groups
                for (int k = 0; k < selectedValue.length; k++) {
                    if (groupPosition != k && !TextUtils.isEmpty(selectedValue[k]) && !selectedValue[k].equals(lableList.get(k))) {
                        conflict = true;
                        break;
                    }
                }
                if (!conflict) {
                    for (int j = 0; j < childrenViews[groupPosition].length; j++) {
                        TextView optionView = childrenViews[groupPosition][j];
                        String value = optionView.getText().toString();
                        if (lableList.get(groupPosition).equals(value)) {

                            optionView.setEnabled(true);
                            optionView.setFocusable(true);
                            optionView.setTextColor(ContextCompat.getColor(context, R.color.text33));
                            optionView.setBackgroundResource(R.drawable.normal_bg);
                            optionView.setOnClickListener(new MyOnClickListener(SELECTED, groupPosition, j) {

                            });
                        }
                    }
                }
            }
        }
    }


    /**
     * Last refresh step, so it overrides the second: a tag whose text equals any group's pick is
     * highlighted and gets a cancel listener. The comparison spans all groups, not only the tag's
     * own.
     */
    private void getSelected() {
        for (int i = 0; i < childrenViews.length; i++) {
            for (int j = 0; j < childrenViews[i].length; j++) {
                TextView optionView = childrenViews[i][j];
                String value = optionView.getText().toString();
                for (int k = 0; k < selectedValue.length; k++) {
                    String s = selectedValue[k];
                    if (s.equals(value)) {
                        optionView.setTextColor(ContextCompat.getColor(context, R.color.FC));
                        optionView.setBackgroundResource(R.drawable.checked_bg);
                        optionView.setOnClickListener(new MyOnClickListener(CANCEL, i, j) {
                        });
                    }
                }
            }
        }
    }

    /**
     * Returns the values of a flat labeljson object in order by removing quotes and braces,
     * splitting on commas and keeping what follows the first colon. Example:
     * {"color":"red","size":"L"} gives [red, L]; a part without a colon is kept whole.
     */
    private List<String> getlabe(String labeljson) {
        labeljson = labeljson.replace("\"", "");
        labeljson = labeljson.replace("{", "");
        labeljson = labeljson.replace("}", "");
        String[] split = labeljson.split(",");
        List<String> pairs = Arrays.asList(split);
        List<String> values = new ArrayList<>();
        for (String pair : pairs) {
            pair = pair.substring(pair.indexOf(":") + 1);
            values.add(pair);
        }
        return values;
    }


    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return BaseRecyclerHolder.getRecyclerHolder(context, LayoutInflater.from(context).inflate(R.layout.item_label, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder hodler, int i) {
        hodler.setText(R.id.title, list.get(i).getValue());
        TreeNode node = list.get(i);
        SKUViewGroup skuItem = hodler.getView(R.id.vg_skuItem);
        List<TreeNode> children = node.getChildren();
        int num = children.size();
        TextView[] textViews = new TextView[num];
        // A rebound row drops the option views of its last bind.
        skuItem.removeAllViews();
        // Each option text becomes a new wrap-content TextView added in child order, so index j
        // matches both the child and the position given to its listener.
        for (int j = 0; j < num; j++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(11, 10, 10, 0);
            textViews[j] = new TextView(context);
            textViews[j].setGravity(Gravity.CENTER);
            textViews[j].setPadding(0, 10, 11, 0);
            textViews[j].setLayoutParams(params);
            textViews[j].setTextColor(ContextCompat.getColor(context, R.color.text33));
            textViews[j].setBackgroundResource(R.drawable.normal_bg);
            textViews[j].setText(children.get(j).getValue());
            skuItem.addView(textViews[j]);
        }
        // Storing this row's views first lets the three steps below restyle it together with every
        // row bound earlier; they must run in this order.
        childrenViews[i] = textViews;
        initOptions();
        canClickOptions();
        getSelected();
    }


    /**
     * Must be set before the first tag click, since onClick calls back.call() without a null
     * check.
     */
    public void setOnClick(EmptyBack back) {
        this.back = back;
    }


    private final static int SELECTED = 0x100;
    private final static int CANCEL = 0x101;

    private class MyOnClickListener implements View.OnClickListener {
        private int positionG, positionC, operation;

        public MyOnClickListener(int operation, int positionG, int positionC) {
            this.operation = operation;
            this.positionG = positionG;
            this.positionC = positionC;
        }

        @Override
        public void onClick(View v) {
            TextView tv = childrenViews[positionG][positionC];
            String value = tv.getText().toString();
            switch (operation) {
                case SELECTED:
                    saveClick.put(positionG, positionC + "");
                    selectedValue[positionG] = value;
                    break;
                // Cancel records "" for positionG and clears the first group whose pick equals the
                // tag text.
                case CANCEL:
                    saveClick.put(positionG, "");
                    for (int i = 0; i < selectedValue.length; i++) {
                        if (selectedValue[i].equals(value)) {
                            selectedValue[i] = "";
                            break;
                        }
                    }
                    break;
            }

            // Tree flags are rebuilt from scratch: everything is unselected, then each
            // second-level node whose value matches any pick is marked selected, which is what
            // getVale reads.
            selectChildren(treeNode);

            for (TreeNode item : treeNode.getChildren()) {
                List<TreeNode> children = item.getChildren();
                for (TreeNode node : children) {
                    for (String s : selectedValue) {
                        if (s.equals(node.getValue())) {
                            node.setSelected(true);
                        }
                    }
                }
            }
            initOptions();
            canClickOptions();
            getSelected();
            back.call();
        }
    }


    public List<TreeNode> getList() {
        return list;
    }

    /**
     * Joins each selected node's parent value and own value with no separator; for example parent
     * Color with Red and parent Size with L can give "ColorRedSizeL".
     */
    public String getVale() {
        StringBuilder buffer = new StringBuilder();
        for (TreeNode node : TreeHelper.getSelectedNodes(treeNode)) {
            buffer.append(node.getParent().getValue());
            buffer.append(node.getValue());
        }
        return buffer.toString();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

}
