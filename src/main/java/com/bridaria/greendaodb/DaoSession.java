/*
 * Gives out the two cart DAOs bound to one database and one identity scope. The constructor clones
 * each DAO's config from the master's map so this session keeps its own entity cache. It then
 * builds each DAO on its config and registers it by entity class, so generic session calls such as
 * insert(entity) reach the right DAO.
 */
package com.bridaria.greendaodb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tblCartProductsDaoConfig;
    private final DaoConfig tblCartProductsSalesRequestDaoConfig;

    private final TblCartProductsDao tblCartProductsDao;
    private final TblCartProductsSalesRequestDao tblCartProductsSalesRequestDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's cache apart from other sessions built on the same map.
        tblCartProductsDaoConfig = daoConfigMap.get(TblCartProductsDao.class).clone();
        tblCartProductsDaoConfig.initIdentityScope(type);

        tblCartProductsSalesRequestDaoConfig = daoConfigMap.get(TblCartProductsSalesRequestDao.class).clone();
        tblCartProductsSalesRequestDaoConfig.initIdentityScope(type);

        tblCartProductsDao = new TblCartProductsDao(tblCartProductsDaoConfig, this);
        tblCartProductsSalesRequestDao = new TblCartProductsSalesRequestDao(tblCartProductsSalesRequestDaoConfig, this);

        // Keyed by entity class, so a session-level call on a TblCartProducts object is routed to
        // tblCartProductsDao.
        registerDao(TblCartProducts.class, tblCartProductsDao);
        registerDao(TblCartProductsSalesRequest.class, tblCartProductsSalesRequestDao);
    }

    /**
     * Empties both caches only; the database rows stay, and the next load reads them afresh.
     */
    public void clear() {
        tblCartProductsDaoConfig.clearIdentityScope();
        tblCartProductsSalesRequestDaoConfig.clearIdentityScope();
    }

    public TblCartProductsDao getTblCartProductsDao() {
        return tblCartProductsDao;
    }

    public TblCartProductsSalesRequestDao getTblCartProductsSalesRequestDao() {
        return tblCartProductsSalesRequestDao;
    }
}
