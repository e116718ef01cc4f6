/*
 * Walks a TreeNode subtree depth first by recursion, so the stack depth equals the tree depth.
 * Each method starts from the given node, whatever its level.
 */
package com.jalteza.mifeng.zsutils.utlis;

import com.jalteza.mifeng.zsutils.entity.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class TreeHelper {

    /**
     * The selected leaf nodes under node, in tree order.
     */
    public static List<TreeNode> getSelectedNodes(TreeNode node) {
        List<TreeNode> selected = new ArrayList<>();
        addSelected(node, selected);
        return selected;
    }

    private static void addSelected(TreeNode node, List<TreeNode> selected) {
        // Only leaves are collected; the selected flag of a node with children is not read. A leaf
        // passed in as node is returned alone if it is selected.
        if (!node.hasChild()) {
            if (node.isSelected()) {
                selected.add(node);
            }
            return;
        }
        for (TreeNode child : node.getChildren()) {
            addSelected(child, selected);
        }
    }

    public static void expandAll(TreeNode node) {
        // Leaves are marked expanded too.
        node.setExpanded(true);
        for (TreeNode child : node.getChildren()) {
            expandAll(child);
        }
    }

    /**
     * Sets the node and every descendant to the same value; the node's parent and other ancestors
     * keep their flags.
     */
    public static void selectNodeAndChild(TreeNode node, boolean selected) {
        node.setSelected(selected);
        for (TreeNode child : node.getChildren()) {
            selectNodeAndChild(child, selected);
        }
    }
}
