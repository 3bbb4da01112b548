package ch.telvefen.json;

/**
 * Writes an object with a private field as JSON, reads it back, and reads a JSON array as a list.
 */
public class Example
{
	private String name = "first";

	@Override
	public String toString()
	{
		return "Example[name=" + name + "]";
	}

	public static void main(final String[] args) throws Exception
	{
		JsonTransformer transformer = new JsonTransformer();
		String json = transformer.transform(new Example());
		System.out.println(json);
		System.out.println(transformer.transform(Example.class, json));
		System.out.println(transformer.transformList(Example.class, "[{\"name\":\"a\"},{\"name\":\"b\"}]"));
	}
}
