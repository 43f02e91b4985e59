package com;

class IndexedSlot extends Holder {
    
    int index;
    final BitStreamCodec owner;
    
    public IndexedSlot(BitStreamCodec owner, int index) {
        super(owner);
        this.owner = owner;
        this.index = index;
    }
}
