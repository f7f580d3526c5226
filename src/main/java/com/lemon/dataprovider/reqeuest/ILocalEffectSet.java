/*
 * Package-private setters for a local effect's normal and selected drawable icons.
 */
package com.lemon.dataprovider.reqeuest;

import androidx.annotation.DrawableRes;

interface ILocalEffectSet {
    void setIconId(@DrawableRes int icon);

    void setIconSelId(@DrawableRes int iconSel);
}
