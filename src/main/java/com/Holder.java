package com;

class Holder {
    final BitStreamCodec value;

    Holder(BitStreamCodec value) {
        this.value = value;
    }
}
