/*
 * Holds one beer-count record: a count, its timestamp and an optional database row id. The id
 * stays null for records not yet inserted and for the per-day totals DataAccess builds.
 */
package sh.douglas.fiscaldacerveja.os;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BeerCountVO {

	/**
	 * This format keeps minute precision, the same layout DataAccess stores.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");

	private Long surrogateID;
	private Integer numeroDeCervejas;
	private Date data;

	/**
	 * The id is set after delegating, since the two-argument constructor leaves it null.
	 */
	public BeerCountVO(Long surrogateID, Integer numeroDeCervejas, Date data) {
		this(numeroDeCervejas, data);
		this.surrogateID = surrogateID;
	}

	public BeerCountVO(Integer numeroDeCervejas, Date data) {
		this.numeroDeCervejas = numeroDeCervejas;
		this.data = data;
	}

	public Long getSurrogateID() {
		return surrogateID;
	}

	public void setSurrogateID(Long surrogateID) {
		this.surrogateID = surrogateID;
	}

	public Integer getNumeroDeCervejas() {
		return numeroDeCervejas;
	}

	public void setNumeroDeCervejas(Integer numeroDeCervejas) {
		this.numeroDeCervejas = numeroDeCervejas;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "{SurrogateID:" + surrogateID + ",numeroDeCervejas:"
				+ numeroDeCervejas + ",data:" + sdf.format(data) + "}";
	}
}
