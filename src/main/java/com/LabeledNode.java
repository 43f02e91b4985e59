package com;

import javax.swing.tree.DefaultMutableTreeNode;

public class LabeledNode extends DefaultMutableTreeNode
{
    private String label;

    public LabeledNode(String s)
    {
        this.label = s;
    }

    public PathNode getItem()
    {
        return (PathNode)getUserObject();
    }

    public void setItem(PathNode item)
    {
        setUserObject(item);
    }

    @Override
    public String toString()
    {
        return this.label;
    }
}
