/*
 * An empty public class with no fields or methods.
 */
package com.bytedance.sdk.account.induce;

public class InduceResult {
}
