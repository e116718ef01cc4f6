/*
 * Builds a tree of string values in which each node keeps its children in insertion order, with a
 * back link to the parent set by addChild. The expanded and selected flags are the per-node state
 * that TreeHelper and its callers change after the tree is built.
 */
package com.jalteza.mifeng.zsutils.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a value tree (spec groups and their values). A node starts collapsed and unselected.
 */
public class TreeNode {

    private String value;
    private int level;
    private TreeNode parent;
    /**
     * getChildren returns this live list; adding a node through it skips the parent link that
     * addChild sets.
     */
    private final List<TreeNode> children = new ArrayList<>();
    private boolean expanded;
    private boolean selected;

    public TreeNode(String value) {
        this.value = value;
    }

    public static TreeNode root() {
        TreeNode root = new TreeNode(null);
        // The level is not derived from depth: new nodes start at 0, and only the root gets -1
        // here.
        root.setLevel(-1);
        return root;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void addChild(TreeNode child) {
        // A node added to two parents stays in both lists but keeps only the last one as its
        // parent.
        child.parent = this;
        children.add(child);
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean hasChild() {
        return !children.isEmpty();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public TreeNode getParent() {
        return parent;
    }
}
