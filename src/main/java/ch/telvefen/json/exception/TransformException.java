package ch.telvefen.json.exception;

/**
 * Thrown when an object cannot be written as JSON text or read back from it.
 */
public class TransformException extends Exception
{
	public TransformException(final String message)
	{
		super(message);
	}

	public TransformException(final Throwable cause)
	{
		super(cause);
	}
}
