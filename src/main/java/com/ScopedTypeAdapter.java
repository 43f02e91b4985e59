package com;

class ScopedTypeAdapter extends Holder
{
    Holder lowerAdapter;
    Holder upperAdapter;
    final BitStreamCodec context;
    
    ScopedTypeAdapter(final BitStreamCodec context) {
        super(context);
        this.context = context;
    }
}
