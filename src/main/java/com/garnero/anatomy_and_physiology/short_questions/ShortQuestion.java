/*
 * Serializable holder for one short question and its answer, read back from stored serialized
 * objects; only the text and answer are exposed.
 */
package com.garnero.anatomy_and_physiology.short_questions;

import java.io.Serializable;

/**
 * Data class to hold Short Question and Answer
 */
@SuppressWarnings({"serial", "unused"})
public class ShortQuestion implements Serializable{

	// Fixed so stored objects keep deserializing while the fields stay compatible.
	private static final long serialVersionUID = 7356992421636779355L;
	private int questionCategoryId;
	private int questionId;
	private String questionText;
	private String answer;

	public String getQuestionText() {
		return questionText;
	}

	public String getAnswer() {
		return answer;
	}
}
