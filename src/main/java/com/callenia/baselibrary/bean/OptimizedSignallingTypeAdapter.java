package com.callenia.baselibrary.bean;

import com.google.gson.Gson;

import app.json.fields.DelegatingFieldAdapter;
import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

/**
 * Signalling OptimizedTypeAdapter. Signalling reads and writes no fields by index, so Gson's reflective
 * adapter does the work.
 */
public class OptimizedSignallingTypeAdapter extends DelegatingFieldAdapter {

  public OptimizedSignallingTypeAdapter(Gson gson, FieldIndexReader PameterReader, FieldNameWriter PameterWriter)
  {
    super(gson, Signalling.class);
  }
}
