/*
 * Plain holder for a document's title, width, height and dpi, with boxed values that may be null.
 * Every field carries Gson's @Expose, so a Gson built to require that annotation writes and reads
 * all four.
 */
package annotation;

import com.google.gson.annotations.Expose;

public final class DocumentSettings {

	@Expose
	private String title;

	@Expose
	private Integer width;

	@Expose
	private Integer height;

	@Expose
	private Integer dpi;

	public final Integer getHeight() {
		return this.height;
	}

	public final Integer getWidth() {
		return this.width;
	}

	public final String getTitle() {
		return this.title;
	}

	public final Integer getDpi() {
		return this.dpi;
	}

	public final void setHeight(Integer height) {
		this.height = height;
	}

	public final void setWidth(Integer width) {
		this.width = width;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setDpi(Integer dpi) {
		this.dpi = dpi;
	}
}
