/*
 * Mutable title, untyped item list and enabled flag, false by default.
 */
package model;

import java.util.ArrayList;

public final class ItemGroup {
	/**
	 * タイトル
	 */
	public String title;
	/**
	 * アイテムのリスト
	 */
	public ArrayList items;
	public boolean enabled = false;
}
