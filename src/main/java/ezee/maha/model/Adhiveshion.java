package ezee.maha.model;

/**
 * Data holder for one session (adhiveshion) entry of a house: its date as sent by the service
 * (yyyy-MM-ddTHH:mm:ss), its description and its house type ("Vidhan Sabha" or "Vidhan Parishad").
 */
public class Adhiveshion {

	String date;
	String description;
	String type;

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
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
