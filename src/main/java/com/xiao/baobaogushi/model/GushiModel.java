/*
 * Plain holder that MyApp fills from asset lines. Both fields stay null until they are set.
 */
package com.xiao.baobaogushi.model;

/**
 * One story: its name and its text.
 */
public class GushiModel {
	private String name;
	private String content;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
