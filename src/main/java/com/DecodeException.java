package com;

/** The parse failure of the stream decoders, patterns and outline actions. */
public class DecodeException extends ParseFailure {
    public DecodeException(String message) {
        super(message);
    }
}
