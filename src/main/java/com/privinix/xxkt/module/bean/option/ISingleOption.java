/*
 * Pairs display text with a typed value; implementations choose the value type.
 */
package com.privinix.xxkt.module.bean.option;

public interface ISingleOption<V> {

    String getText();

    V getValue();
}
