/*
 * Keeps two in-memory views of the stored beer counts, a map of totals per day and a list of the
 * highest-scoring days, both filled from DataAccess. One shared instance is used, and
 * setDataAccess must be called before any save or retrieve call, or they fail on a null field. The
 * register methods hand over the instance's own map and list objects, which later clear-and-refill
 * calls change in place.
 */
package sh.douglas.fiscaldacerveja.dl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sh.douglas.fiscaldacerveja.os.BeerCountVO;
import sh.douglas.fiscaldacerveja.os.android.DataAccess;
import sh.douglas.fiscaldacerveja.ui.CalendarViewUi;
import sh.douglas.fiscaldacerveja.ui.HiScoreViewUi;

public class BeerCountBO {

	private static BeerCountBO instance;
	private DataAccess dataAccess;

	private final Map<String, Integer> countByDayMap = new HashMap<>();
	private final List<BeerCountVO> hiScoreList = new ArrayList<>();
	/**
	 * The yyyyMMdd key buckets timestamps by calendar day, so two saves at different times on the
	 * same day share one map entry.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

	public static BeerCountBO getInstance() {
		if (instance == null) {
			instance = new BeerCountBO();
		}
		return instance;
	}

	private BeerCountBO() {}

	public void setDataAccess(DataAccess dataAccess) {
		this.dataAccess = dataAccess;
	}

	public void saveBeerCount(Integer count) {
		Date now = new Date();
		BeerCountVO beerCountVO = new BeerCountVO(count, now);
		dataAccess.insertBeerCount(beerCountVO);

		String day = sdf.format(beerCountVO.getData());
		// A count of zero or less is still written to the database, but the map and the high-score
		// list are left unchanged.
		if (count > 0) {
			if (!countByDayMap.containsKey(day)) {
				countByDayMap.put(day, 0);
			}

			countByDayMap.put(day, countByDayMap.get(day) + count);

			retrieveHiScoreList();
		}
	}

	public void retrieveCountByDayMap() {
		// The map is cleared first so that reloading replaces the totals instead of adding to
		// them.
		countByDayMap.clear();

		List<BeerCountVO> beerCountVOList = dataAccess.selectBeerCount();
		for (BeerCountVO beerCountVO : beerCountVOList) {
			String day = sdf.format(beerCountVO.getData());
			if (!countByDayMap.containsKey(day)) {
				countByDayMap.put(day, 0);
			}

			countByDayMap.put(day, countByDayMap.get(day)
					+ beerCountVO.getNumeroDeCervejas());
		}
	}

	public void retrieveHiScoreList() {
		hiScoreList.clear();

		List<BeerCountVO> beerCountVOList = dataAccess
				.selectBeerCountByDay();
		for (BeerCountVO beerCountVO : beerCountVOList) {
			hiScoreList.add(beerCountVO);
		}
	}

	public void registerCalendarViewUi(CalendarViewUi ui) {
		ui.refreshMap(countByDayMap);
	}

	public void registerHiScoreViewUi(HiScoreViewUi ui) {
		ui.refreshList(hiScoreList);
	}
}
