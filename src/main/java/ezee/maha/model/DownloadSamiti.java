package ezee.maha.model;

/**
 * Data holder for one committee as the service sends it; type is its house.
 */
public class DownloadSamiti {

	String name;
	String description;
	String type;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
