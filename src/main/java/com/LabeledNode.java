/*
 * Swing tree node that displays a fixed label and stores a PdfAction as its user object; getItem
 * casts, so a user object of another type throws ClassCastException.
 */
package com;

import javax.swing.tree.DefaultMutableTreeNode;

public class LabeledNode extends DefaultMutableTreeNode
{
    private String label;

    public LabeledNode(String s)
    {
        this.label = s;
    }

    public PdfAction getItem()
    {
        return (PdfAction)getUserObject();
    }

    public void setItem(PdfAction item)
    {
        setUserObject(item);
    }

    @Override
    public String toString()
    {
        return this.label;
    }
}
