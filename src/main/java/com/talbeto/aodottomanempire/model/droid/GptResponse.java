/*
 * Gson model of a completion response. @SerializedName maps the JSON keys to fields, e.g. "object"
 * to oggetto and "finish_reason" to finishReason. The choices list and usage start as empty
 * objects, while the scalar fields start as null.
 */
package com.talbeto.aodottomanempire.model.droid;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GptResponse {
    @SerializedName("id")
    String id=null;
    @SerializedName("object")
    String oggetto=null;
    @SerializedName("created")
    Integer created=null;
    @SerializedName("model")
    String model=null;
    @SerializedName("choices")
    ArrayList<Choices> choices = new ArrayList<Choices>();
    @SerializedName("usage")
    Usage usage = new Usage();

    /**
     * Token counts from the "usage" object; each stays null unless the JSON sets it.
     */
    public static class Usage {
        @SerializedName("prompt_tokens")
        Integer promptTokens=null;
        @SerializedName("completion_tokens")
        Integer completionTokens=null;
        @SerializedName("total_tokens")
        Integer totalTokens=null;
    }

    /**
     * A nested type separate from the top-level GptMessage; Choices.message refers to this nested
     * one.
     */
    public static class GptMessage {
        @SerializedName("role")
        String role=null;
        @SerializedName("content")
        String content=null;
    }

    /**
     * One entry of "choices", which can carry plain text, a message object, or both.
     */
    public static class Choices {
        @SerializedName("text")
        String text=null;
        @SerializedName("index")
        Integer index=null;
        @SerializedName("logprobs")
        String logprobs=null;
        @SerializedName("message")
        GptMessage message = new GptMessage();
        @SerializedName("finish_reason")
        String finishReason=null;
    }
}
