/*
 * Receives a list of beer count records for a view to show.
 */
package sh.douglas.fiscaldacerveja.ui;

import java.util.List;

import sh.douglas.fiscaldacerveja.os.BeerCountVO;

public interface HiScoreViewUi {

	public void refreshList(List<BeerCountVO> beerCountList);
}
