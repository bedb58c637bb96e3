package ru.privitro.wrs.core.net;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Статус приходит с сервера либо числом, либо строкой. Десериализатор
 * приводит оба варианта к Integer (для строки - порядковый номер TaskState).
 */
public class StatusDeserializer extends JsonDeserializer<Integer> {
	/**
	 * The ordinals are the numbers produced: OPEN 0, IN_PROGRESS 1, CLOSED 2. Reordering the
	 * constants changes the decoded values.
	 */
	public enum TaskState {
		OPEN("OPEN"), 
		IN_PROGRESS("IN_PROGRESS"), 
		CLOSED("CLOSED");
		private String text;

		private TaskState(String text) {
			this.text = text;
		}
	};
	
	@Override
	public Integer deserialize(JsonParser jp, DeserializationContext ctxt)
			throws IOException {
		String s = null;
		try {
			s = jp.getText();
			// For text that names no constant exactly, valueOf throws IllegalArgumentException,
			// which is not caught here.
			return Integer.parseInt(s);
		} catch (final NumberFormatException e) {
			return TaskState.valueOf(s).ordinal();
		}
	}
}
