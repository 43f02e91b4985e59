package com;

class ScopedTypeAdapter extends Holder
{
    Holder zero;
    Holder one;
    final BitStreamCodec context;
    
    ScopedTypeAdapter(final BitStreamCodec context) {
        super(context);
        this.context = context;
    }
}
