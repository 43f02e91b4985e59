/*
 * An inner node holding two child nodes, zero and one, and its codec.
 */
package com;

class CodeBranch extends CodeNode
{
    CodeNode zero;
    CodeNode one;
    final BitStreamCodec context;
    
    CodeBranch(final BitStreamCodec context) {
        super(context);
        this.context = context;
    }
}
