/*
 * Stores the fifteen int settings passed to the constructor and hands each back through its
 * matching getter. Nothing changes them after construction, since every field is private and the
 * class has no setter.
 */
package com.lemon.dataprovider.config;

public class ConfigValuesImpl implements ConfigValues {
    private int configInt1;
    private int configInt2;
    private int configInt3;
    private int configInt4;
    private int configInt7;
    private int configInt5;
    private int configInt6;
    private int configInt8;

    /**
     * Returns a field declared further down. Java lets a method use a field declared after it, so
     * field order in this class has no effect.
     */
    @Override
    public int getConfigInt15() {
        return configInt15;
    }

    private int configInt9;
    private int configInt10;
    private int configInt11;
    private int configInt12;
    private int configInt13;

    @Override
    public int getConfigInt1() {
        return configInt1;
    }

    @Override
    public int getConfigInt2() {
        return configInt2;
    }

    @Override
    public int getConfigInt3() {
        return configInt3;
    }

    @Override
    public int getConfigInt4() {
        return configInt4;
    }

    @Override
    public int getConfigInt5() {
        return configInt5;
    }

    @Override
    public int getConfigInt6() {
        return configInt6;
    }

    @Override
    public int getConfigInt7() {
        return configInt7;
    }

    @Override
    public int getConfigInt8() {
        return configInt8;
    }

    @Override
    public int getConfigInt9() {
        return configInt9;
    }

    @Override
    public int getConfigInt10() {
        return configInt10;
    }

    @Override
    public int getConfigInt11() {
        return configInt11;
    }

    @Override
    public int getConfigInt12() {
        return configInt12;
    }

    @Override
    public int getConfigInt13() {
        return configInt13;
    }

    @Override
    public int getConfigInt14() {
        return configInt14;
    }

    private int configInt14;
    private int configInt15;


    /**
     * The parameters are not in numeric order: the fifth is configInt7, and the sixth and seventh
     * are configInt5 and configInt6. So new ConfigValuesImpl(1, 2, 3, 4, 5, 6, 7, ...) stores 5 in
     * configInt7, 6 in configInt5 and 7 in configInt6. Callers must pass values in this order;
     * each assignment below copies a parameter into the field of the same name.
     */
    public ConfigValuesImpl(int configInt1, int configInt2, int configInt3, int configInt4, int configInt7, int configInt5, int configInt6, int configInt8, int configInt9, int configInt10, int configInt11, int configInt12, int configInt13, int configInt14, int configInt15) {
        this.configInt1 = configInt1;
        this.configInt2 = configInt2;
        this.configInt3 = configInt3;
        this.configInt4 = configInt4;
        this.configInt7 = configInt7;
        this.configInt5 = configInt5;
        this.configInt6 = configInt6;
        this.configInt8 = configInt8;
        this.configInt9 = configInt9;
        this.configInt10 = configInt10;
        this.configInt11 = configInt11;
        this.configInt12 = configInt12;
        this.configInt13 = configInt13;
        this.configInt14 = configInt14;
        this.configInt15 = configInt15;
    }
}
