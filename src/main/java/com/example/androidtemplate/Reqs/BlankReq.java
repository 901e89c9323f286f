/*
 * Holds a single id string; @Keep stops code shrinking from stripping the class.
 */
package com.example.androidtemplate.Reqs;

import androidx.annotation.Keep;

@Keep
class BlankReq {
    String id;
}
