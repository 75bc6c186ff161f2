package com.callenia.baselibrary.bean;

import com.google.gson.Gson;

import app.json.fields.DelegatingFieldAdapter;
import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

/**
 * QuickAccostUserbean OptimizedTypeAdapter. QuickAccostUserbean reads and writes no fields by index, so Gson's reflective
 * adapter does the work.
 */
public class OptimizedQuickAccostUserbeanTypeAdapter extends DelegatingFieldAdapter {

  public OptimizedQuickAccostUserbeanTypeAdapter(Gson gson, FieldIndexReader PameterReader, FieldNameWriter PameterWriter)
  {
    super(gson, QuickAccostUserbean.class);
  }
}
