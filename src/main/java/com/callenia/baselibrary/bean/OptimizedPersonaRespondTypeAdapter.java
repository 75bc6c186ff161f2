package com.callenia.baselibrary.bean;

import com.google.gson.Gson;

import app.json.fields.DelegatingFieldAdapter;
import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

/**
 * PersonaRespond OptimizedTypeAdapter. PersonaRespond reads and writes no fields by index, so Gson's reflective
 * adapter does the work.
 */
public class OptimizedPersonaRespondTypeAdapter extends DelegatingFieldAdapter {

  public OptimizedPersonaRespondTypeAdapter(Gson gson, FieldIndexReader PameterReader, FieldNameWriter PameterWriter)
  {
    super(gson, PersonaRespond.class);
  }
}
