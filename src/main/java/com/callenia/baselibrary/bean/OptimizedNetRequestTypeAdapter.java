package com.callenia.baselibrary.bean;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;
import app.json.fields.FieldAdapter;

/**
 * NetRequest OptimizedTypeAdapter
 */
public class OptimizedNetRequestTypeAdapter extends TypeAdapter
    implements FieldAdapter
{
  private Gson gson;
  private FieldIndexReader optimizedJsonReader;
  private FieldNameWriter optimizedJsonWriter;

  public OptimizedNetRequestTypeAdapter(Gson gson, FieldIndexReader PameterReader, FieldNameWriter PameterWriter)
  {
    this.gson = gson;
    optimizedJsonReader = PameterReader;
    optimizedJsonWriter = PameterWriter;
  }

  /**
   * A NULL token returns null and creates no NetRequest. Otherwise a new instance fills itself
   * through fromJson, using the index reader passed to the constructor.
   */
  @Override
  public Object read(JsonReader reader) throws IOException
  {
    if (reader.peek() == JsonToken.NULL)
    {
      reader.skipValue();
      return null;
    }
    NetRequest fileInfo = new NetRequest();
    fileInfo.fromJson(gson, reader, optimizedJsonReader);
    return fileInfo;
  }

  /**
   * A null object goes to writer.nullValue() and never reaches toJson. Any other object must be a
   * NetRequest, or the cast throws ClassCastException.
   */
  @Override
  public void write(JsonWriter writer, Object object) throws IOException
  {
    if (object == null)
    {
      writer.nullValue();
      return;
    }
    NetRequest fileInfo = (NetRequest)object;
    fileInfo.toJson(gson, writer, optimizedJsonWriter);
  }
}
