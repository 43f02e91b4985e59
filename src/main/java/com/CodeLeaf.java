/*
 * A leaf node that holds an index number and its owning codec.
 */
package com;

class CodeLeaf extends CodeNode {
    
    int index;
    final BitStreamCodec owner;
    
    public CodeLeaf(BitStreamCodec owner, int index) {
        super(owner);
        this.owner = owner;
        this.index = index;
    }
}
