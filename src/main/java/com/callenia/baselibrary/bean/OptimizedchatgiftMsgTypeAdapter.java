package com.callenia.baselibrary.bean;

import com.google.gson.Gson;

import app.json.fields.DelegatingFieldAdapter;
import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

/**
 * chatgiftMsg OptimizedTypeAdapter. chatgiftMsg reads and writes no fields by index, so Gson's reflective
 * adapter does the work.
 */
public class OptimizedchatgiftMsgTypeAdapter extends DelegatingFieldAdapter {

  public OptimizedchatgiftMsgTypeAdapter(Gson gson, FieldIndexReader PameterReader, FieldNameWriter PameterWriter)
  {
    super(gson, chatgiftMsg.class);
  }
}
