/*
 * Converts objects to JSON text, and JSON text back to objects or typed lists, using one shared
 * Jackson ObjectMapper that reads and writes fields of any visibility. Serialization streams
 * through a generator from a separate JsonFactory, with the mapper as its codec. Calls that use
 * the mapper synchronize on the instance, so on one instance they run one at a time.
 */
package ch.telvefen.json;

import ch.telvefen.json.exception.TransformException;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

public class JsonTransformer {

	private final JsonFactory factory;
	private final ObjectMapper objectMapper;

	public JsonTransformer() {
		factory = new JsonFactory();
		objectMapper = new ObjectMapper();
		
		// serialize and deserialize all fields, regardless of their access modifiers
		objectMapper.setVisibilityChecker(VisibilityChecker.Std.defaultInstance().withFieldVisibility(JsonAutoDetect.Visibility.ANY));
	}

	public synchronized String transform(final Object object) throws TransformException
	{
		JsonGenerator generator = null;
		StringWriter writer = new StringWriter();

		try
		{
			generator = factory.createGenerator(writer);
		}
		catch (final IOException e)
		{
			throw new TransformException(e);
		}
		// writeObject needs a codec to map an arbitrary object; the mapper supplies it.
		generator.setCodec(objectMapper);
		
		try
		{
			writer.flush();
			generator.writeObject(object);

			// Closing flushes the generator's buffered output into the writer, so toString must
			// come after it.
			generator.close();
		}
		catch (final JsonProcessingException e)
		{
			throw new TransformException(e);
		}
		catch (final IOException e)
		{
			throw new TransformException(e);
		}

		return writer.toString();
	}

	/**
	 * When conversion fails, prints the stack trace and returns an empty string, so callers need
	 * not handle TransformException.
	 */
	public String unsafeTransform(final Object object)
	{
		try
		{
			return transform(object);
		}
		catch (TransformException e)
		{
			e.printStackTrace();
		}
		return "";
	}

	public synchronized <T> T transform(final Class<T> clazz, final String jsonBody) throws TransformException
	{
		try
		{
			return objectMapper.readValue(jsonBody, clazz);
		}
		catch (final JsonMappingException e)
		{
			throw new TransformException(e);
		}
		catch (final JsonParseException e)
		{
			throw new TransformException(e);
		}
		catch (final IOException e)
		{
			throw new TransformException(e);
		}
	}

	public synchronized <T> List<T> transformList(final Class<T> clazz, final String jsonBody) throws TransformException {
		try {
			// A List-of-clazz type makes the elements clazz instances rather than maps, so a JSON
			// array of two objects yields a two-element list.
			return objectMapper.readValue(jsonBody, objectMapper.getTypeFactory().constructCollectionType(List.class, clazz));
		} catch (IOException e) {
			// Only the message is passed on, so the caught exception is not kept as the cause.
			throw new TransformException(e.getMessage());
		}
	}
}
