package com.callenia.baselibrary.bean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of a List<String> field, for reading and writing it with the matching adapter.
 */
public class CallBaseInfoinviteeListTypeToken extends TypeToken<List<String>> {
}
