package com;

/**
 * 标记接口
 * 
 */
public interface DeserializationContext {

}
