package com.callenia.baselibrary.bean;

import com.google.gson.Gson;

import app.json.fields.DelegatingFieldAdapter;
import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

/**
 * WeekCallDetailBean OptimizedTypeAdapter. WeekCallDetailBean reads and writes no fields by index, so Gson's reflective
 * adapter does the work.
 */
public class OptimizedWeekCallDetailBeanTypeAdapter extends DelegatingFieldAdapter {

  public OptimizedWeekCallDetailBeanTypeAdapter(Gson gson, FieldIndexReader PameterReader, FieldNameWriter PameterWriter)
  {
    super(gson, WeekCallDetailBean.class);
  }
}
