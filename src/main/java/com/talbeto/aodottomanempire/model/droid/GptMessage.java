/*
 * Gson-mapped chat message with role and content, both null until filled.
 */
package com.talbeto.aodottomanempire.model.droid;

import com.google.gson.annotations.SerializedName;

public class GptMessage {
        @SerializedName("role")
        String role=null;
        @SerializedName("content")
        String content=null;

}
