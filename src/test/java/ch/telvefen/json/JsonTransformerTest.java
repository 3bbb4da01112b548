/*
 * Checks JsonTransformer against Item, whose fields are private or protected. It writes Item as
 * JSON, reads JSON back into new instances and lists, expects an empty string from unsafeTransform
 * for a bare Object, and expects truncated input to raise TransformException.
 */
package ch.telvefen.json;

import static org.junit.Assert.*;

import ch.telvefen.json.exception.TransformException;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.List;

import org.junit.Test;

public class JsonTransformerTest
{
	/**
	 * Item has no getters or setters, so the expected JSON only holds if the transformer reaches
	 * its non-public fields directly.
	 */
	static class Item
	{
		private int id;
		protected String name;
	}

	private final JsonTransformer transformer = new JsonTransformer();

	private static Item item(final int id, final String name)
	{
		Item item = new Item();
		item.id = id;
		item.name = name;
		return item;
	}

	@Test
	public void transformWritesNonPublicFields() throws Exception
	{
		// The expected text lists id before name, the fields' declaration order.
		assertEquals("{\"id\":1,\"name\":\"a\"}", transformer.transform(item(1, "a")));
	}

	@Test
	public void transformReadsFieldsIntoNewInstance() throws Exception
	{
		Item item = transformer.transform(Item.class, "{\"id\":1,\"name\":\"a\"}");
		assertEquals(1, item.id);
		assertEquals("a", item.name);
	}

	@Test
	public void transformListReadsItemsInOrder() throws Exception
	{
		List<Item> items = transformer.transformList(Item.class, "[{\"id\":1},{\"id\":2}]");
		assertEquals(2, items.size());
		assertEquals(1, items.get(0).id);
		assertEquals(2, items.get(1).id);
	}

	@Test
	public void unsafeTransformGivesJsonOrEmptyString()
	{
		assertEquals("{\"id\":1,\"name\":\"a\"}", transformer.unsafeTransform(item(1, "a")));
		// A bare Object has no fields, and the test expects an empty string here rather than an
		// exception.
		assertEquals("", transformer.unsafeTransform(new Object()));
	}

	@Test
	public void malformedJsonThrowsTransformException()
	{
		TransformException single = assertThrows(TransformException.class, () -> transformer.transform(Item.class, "{\"id\":"));
		assertTrue(single.getCause() instanceof JsonProcessingException);
		TransformException list = assertThrows(TransformException.class, () -> transformer.transformList(Item.class, "[{\"id\":"));
		// The list case checks the parser's message text rather than the cause type.
		assertTrue(list.getMessage().startsWith("Unexpected end-of-input"));
	}
}
