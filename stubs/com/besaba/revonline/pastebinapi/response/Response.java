// Stand-in for the Pastebin client (not on Maven Central): a post's answer, the link or, with none, an error.
package com.besaba.revonline.pastebinapi.response;

public class Response<T> {

	private final T value;

	public Response(T value)
	{
		this.value = value;
	}

	public boolean hasError()
	{
		return value == null;
	}

	public T get()
	{
		return value;
	}
}
