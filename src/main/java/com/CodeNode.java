/*
 * The base node, which keeps the codec the node was made for.
 */
package com;

class CodeNode {
    final BitStreamCodec value;

    CodeNode(BitStreamCodec value) {
        this.value = value;
    }
}
