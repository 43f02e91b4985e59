package com;

final class dgc
implements dxf {
    @Override
    public <T> dhe<T> da(dib context, dae<T> type) {
        int mode = dec.dT;
        Class rawType = type.da();
        // Only subtypes of Enum other than Enum itself are handled.
        if (mode == 0 && !Enum.class.isAssignableFrom(rawType)) {
            return null;
        }
        if (rawType == Enum.class) {
            return null;
        }
        // Constants with bodies are subclasses of the declaring enum.
        if (mode == 0 && !rawType.isEnum()) {
            rawType = rawType.getSuperclass();
        }
        return new duf<>(rawType);
    }
}
