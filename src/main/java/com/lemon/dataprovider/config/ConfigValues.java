/*
 * Declares a read-only set of fifteen int settings, each exposed through its own getter, with no
 * setters.
 */
package com.lemon.dataprovider.config;

public interface ConfigValues {

    int getConfigInt15();

    int getConfigInt1();

    int getConfigInt2();

    int getConfigInt3();

    int getConfigInt4();

    int getConfigInt5();

    int getConfigInt6();

    int getConfigInt7();

    int getConfigInt8();

    int getConfigInt9();

    int getConfigInt10();

    int getConfigInt11();

    int getConfigInt12();

    int getConfigInt13();

    int getConfigInt14();
}
