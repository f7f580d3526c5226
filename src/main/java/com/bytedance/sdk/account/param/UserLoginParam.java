/*
 * Declares an empty nested Builder, and neither class has any members.
 */
package com.bytedance.sdk.account.param;

public class UserLoginParam {

    public static class Builder {
    }

}
