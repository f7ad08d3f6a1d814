package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.enums.gen.CtgVersionEnum;
import com.ibm.ccd.common.enums.gen.SpecMapType;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.ISpec;

/**
 * A spec map of the company (tctg_spm_spec_map) read at one version, or a new one; each side is
 * a spec or a catalog, as its type says.
 */
public class SpecMap implements ISpecMap {

    private final AustinContext ctx;
    private int id = -1;
    private String name;
    private final String type;
    private final IContainer src;
    private final IContainer dst;
    private int versionId = CatalogMgr.CURRENT_VERSION;

    /** A new map of the type from src to dst, each an ISpec or an ICatalog. */
    SpecMap(AustinContext ctx, String type, Object src, Object dst) {
        this.ctx = ctx;
        this.type = type;
        this.src = side(src);
        this.dst = side(dst);
    }

    /** The company's map of that id as it was at the version, or null. */
    static SpecMap load(AustinContext ctx, int id, int versionId) throws AustinException {
        String[][] rows = QueryExec.executeQuery(ctx, "select spm_name, spm_type, spm_src_spec_id, spm_src_ctg_id,"
                + " spm_dst_spec_id, spm_dst_ctg_id from tctg_spm_spec_map where spm_id = ? and spm_company_id = ? and"
                + QueryExec.holdsBetween("spm"), new Object[] {new Integer(id), new Integer(ctx.getCompanyId()),
                new Integer(versionId), new Integer(versionId)});
        if (rows.length == 0) {
            return null;
        }
        SpecMap map = new SpecMap(ctx, rows[0][1], load(ctx, rows[0][2], rows[0][3], versionId),
                load(ctx, rows[0][4], rows[0][5], versionId));
        map.id = id;
        map.name = rows[0][0];
        map.versionId = versionId;
        return map;
    }

    /** The catalog of ctgId when it is one (not -1), else the spec of specId, at the version. */
    private static Object load(AustinContext ctx, String specId, String ctgId, int versionId) throws AustinException {
        int catalog = Integer.parseInt(ctgId);
        return catalog != -1 ? ctx.getCatalogMgr().getCatalogByIdVersion(catalog, versionId)
                             : Spec.load(ctx, Integer.parseInt(specId), versionId);
    }

    private static IContainer side(Object side) {
        return side instanceof ICatalog || side == null ? (IContainer) side : new SpecSide((ISpec) side);
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public SpecMapType getMapType() {
        return SpecMapType.getEnumFromDbName(type);
    }

    public IContainer getSrcObject() {
        return src;
    }

    public IContainer getDstObject() {
        return dst;
    }

    public int getVersionId() {
        return versionId;
    }

    /** Mode 1 deletes the map: its current row is closed at a new version. */
    public int toDB(int mode) {
        if (mode != 1) {
            throw new UnsupportedOperationException("Spec maps are only deleted here");
        }
        int version = ctx.getCatalogMgr().newVersion(CtgVersionEnum.CURRENT_ENUM);
        return QueryExec.executeUpdate(ctx, "update tctg_spm_spec_map set spm_next_version_id = ? where spm_id = ?"
                + " and spm_next_version_id = 999999999", new Object[] {new Integer(version), new Integer(id)}) > 0 ? id : -1;
    }

    /** A spec as a side of a map. */
    private static class SpecSide implements IContainer {

        private final ISpec spec;

        SpecSide(ISpec spec) {
            this.spec = spec;
        }

        public int getId() {
            return spec.getId();
        }

        public String getName() {
            return spec.getName();
        }

        public int getVersionId() {
            return CatalogMgr.CURRENT_VERSION;
        }

        public ISpec getSpec() {
            return spec;
        }

        /** Null: a spec holds no entries, so it is neither kind of container. */
        public ContainerTypeEnum getContainerType() {
            return null;
        }
    }
}
