/*
 * Fuzzy-matches a query against an app and returns the score as an integer percentage; the
 * constructor always sets mode 0, so invoke always takes that branch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The mode picks the operation. Mode 0 scores an app against a query; any other mode returns
 * Unit.
 */
public final class DispatchOperation implements Function2
{
	public final int mode;
	public final boolean flag;
	public final Object target;
	
	public DispatchOperation(boolean flag, SearchHost target)
	{
		this.mode = 0;
		this.flag = flag;
		this.target = target;
	}
	
	@Override
	public final Object invoke(final Object first, final Object second) {
		switch (mode)
		{
			case 0: {
				AppItem appItem = (AppItem) first;
				String query = (String) second;

				float score;
				SearchHost host = (SearchHost) target;
				appItem.getClass();
				query.getClass();

				// With flag set, the query is matched against the package name. Otherwise it is
				// matched against an alias stored under the app key plus _ALIAS, and the label is
				// used when that alias is blank.
				if (flag) {
					String packageName = appItem.activityPackage;
					packageName.getClass();
					score = FuzzyMatcher.score(FuzzyMatcher.prepareTarget(packageName), FuzzyMatcher.prepareQuery(query));
				} else {
					Context context = host.context;
					context.getClass();
					SharedPreferences sharedPreferences = new AppInfo(context).preferences;
					String aliasKey = appItem.key().concat("_ALIAS");
					String alias = String.valueOf(sharedPreferences.getString(aliasKey, ""));
					if (alias.trim().isEmpty()) {
						alias = null;
					}
					score = FuzzyMatcher.score(FuzzyMatcher.prepareTarget(alias == null ? appItem.label : alias), FuzzyMatcher.prepareQuery(query));
				}

				// The cast truncates toward zero, so a score of 0.876 becomes 87.
				return (int) (score * 100);
			}

			default:
				return Unit.INSTANCE;
		}
	}
}
