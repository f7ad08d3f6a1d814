-- Catalog data of company 1 (acme) for the catalog tests and for trying the pages by hand:
-- spec Shoes (sku, the primary key, color and size), hierarchy Styles (Boots, Boots > Winter
-- Boots, Sandals), hierarchy Seasons (Winter, Summer), catalog Footwear on Shoes with Styles
-- first and Seasons second, and its items B-100 (Boots, Winter), B-200 (Winter Boots, Winter) and
-- S-300 (Sandals), all written in one version named Fixture.
INSERT INTO tctg_ver_version (ver_company_id, ver_date, ver_type, ver_name) VALUES (1, CURRENT_TIMESTAMP, 'IMPORT', 'Fixture');
CREATE LOCAL TEMPORARY TABLE fix_v AS SELECT MAX(ver_id) AS v FROM tctg_ver_version;

INSERT INTO spc (spc_company_id, spc_name, spc_type, spc_version_id) SELECT 1, 'Shoes', 'PRIMARY_SPEC', v FROM fix_v;
INSERT INTO nod (nod_id, nod_spec_id, nod_company_id, nod_name, nod_type, nod_version_id)
    SELECT NEXT VALUE FOR tctg_nod_seq, spc_id, 1, 'Shoes', 'ROOTNODE', v FROM spc, fix_v WHERE spc_name = 'Shoes';
INSERT INTO nod (nod_id, nod_spec_id, nod_company_id, nod_name, nod_type, nod_version_id)
    SELECT NEXT VALUE FOR tctg_nod_seq, spc_id, 1, 'sku', 'NODE', v FROM spc, fix_v WHERE spc_name = 'Shoes';
INSERT INTO nod (nod_id, nod_spec_id, nod_company_id, nod_name, nod_type, nod_version_id)
    SELECT NEXT VALUE FOR tctg_nod_seq, spc_id, 1, 'color', 'NODE', v FROM spc, fix_v WHERE spc_name = 'Shoes';
INSERT INTO nod (nod_id, nod_spec_id, nod_company_id, nod_name, nod_type, nod_version_id)
    SELECT NEXT VALUE FOR tctg_nod_seq, spc_id, 1, 'size', 'NODE', v FROM spc, fix_v WHERE spc_name = 'Shoes';
INSERT INTO noa (noa_node_id, noa_spec_id, noa_company_id, noa_name, noa_value, noa_version_id)
    SELECT nod_id, nod_spec_id, 1, 'TYPE', CASE nod_name WHEN 'size' THEN 'INTEGER' ELSE 'STRING' END, v
    FROM spc, nod, fix_v WHERE spc_name = 'Shoes' AND nod_spec_id = spc_id AND nod_type = 'NODE';
INSERT INTO noh (noh_spec_id, noh_company_id, noh_parent_node_id, noh_child_node_id, noh_order, noh_version_id)
    SELECT r.nod_spec_id, 1, r.nod_id, c.nod_id, c.nod_id, v FROM spc, nod r, nod c, fix_v
    WHERE spc_name = 'Shoes' AND r.nod_spec_id = spc_id AND r.nod_type = 'ROOTNODE' AND c.nod_spec_id = spc_id AND c.nod_type = 'NODE';
INSERT INTO spa (spa_spec_id, spa_company_id, spa_name, spa_value, spa_version_id)
    SELECT spc_id, 1, 'PRIMARY_KEY', CAST(nod_id AS VARCHAR), v FROM spc, nod, fix_v WHERE spc_name = 'Shoes' AND nod_spec_id = spc_id AND nod_name = 'sku';

INSERT INTO tctg_ctr_category_tree (ctr_company_id, ctr_name, ctr_type) VALUES (1, 'Styles', 'ORGANIZATION_TREE');
INSERT INTO tctg_ctr_category_tree (ctr_company_id, ctr_name, ctr_type) VALUES (1, 'Seasons', 'ORGANIZATION_TREE');
INSERT INTO tctg_cat_category (cat_id, cat_company_id, cat_category_tree_id, cat_parent_id, cat_primary_key, cat_name, cat_version_id)
    SELECT NEXT VALUE FOR tctg_cat_seq, 1, ctr_id, -1, ctr_name, ctr_name, v FROM tctg_ctr_category_tree, fix_v WHERE ctr_company_id = 1;
CREATE LOCAL TEMPORARY TABLE fix_cat (tree VARCHAR(64), parent VARCHAR(64), name VARCHAR(64));
INSERT INTO fix_cat VALUES ('Styles', 'Styles', 'Boots'), ('Styles', 'Styles', 'Sandals'), ('Seasons', 'Seasons', 'Winter'),
    ('Seasons', 'Seasons', 'Summer'), ('Styles', 'Boots', 'Winter Boots');
INSERT INTO tctg_cat_category (cat_id, cat_company_id, cat_category_tree_id, cat_parent_id, cat_primary_key, cat_name, cat_version_id)
    SELECT NEXT VALUE FOR tctg_cat_seq, 1, ctr_id, cat_id, name, name, v FROM fix_cat, tctg_ctr_category_tree, tctg_cat_category, fix_v
    WHERE ctr_name = tree AND cat_category_tree_id = ctr_id AND cat_name = parent AND parent <> 'Boots';
INSERT INTO tctg_cat_category (cat_id, cat_company_id, cat_category_tree_id, cat_parent_id, cat_primary_key, cat_name, cat_version_id)
    SELECT NEXT VALUE FOR tctg_cat_seq, 1, ctr_id, cat_id, name, name, v FROM fix_cat, tctg_ctr_category_tree, tctg_cat_category, fix_v
    WHERE ctr_name = tree AND cat_category_tree_id = ctr_id AND cat_name = parent AND parent = 'Boots';

INSERT INTO tctg_ctg_catalog (ctg_company_id, ctg_name, ctg_spec_id, ctg_primary_ctr_id)
    SELECT 1, 'Footwear', spc_id, ctr_id FROM spc, tctg_ctr_category_tree WHERE spc_name = 'Shoes' AND ctr_name = 'Styles';
INSERT INTO tctg_ccr_catalog_category_tree (ccr_company_id, ccr_catalog_id, ccr_category_tree_id, ccr_order)
    SELECT 1, ctg_id, ctr_id, 1 FROM tctg_ctg_catalog, tctg_ctr_category_tree WHERE ctg_name = 'Footwear' AND ctr_name = 'Seasons';

CREATE LOCAL TEMPORARY TABLE fix_itm (sku VARCHAR(64), color VARCHAR(64), size VARCHAR(64), style VARCHAR(64), season VARCHAR(64));
INSERT INTO fix_itm VALUES ('B-100', 'Black', '42', 'Boots', 'Winter'), ('B-200', 'Brown', '44', 'Winter Boots', 'Winter'),
    ('S-300', 'Red', '38', 'Sandals', NULL);
INSERT INTO tctg_itm_item (itm_id, itm_company_id, itm_container_id, itm_primary_key, itm_version_id)
    SELECT NEXT VALUE FOR tctg_itm_seq, 1, ctg_id, sku, v FROM fix_itm, tctg_ctg_catalog, fix_v WHERE ctg_name = 'Footwear';
INSERT INTO tctg_ita_item_attributes (ita_company_id, ita_catalog_id, ita_item_id, ita_node_id, ita_occurrence, ita_value, ita_version_id)
    SELECT 1, itm_container_id, itm_id, nod_id, 0,
        CASE nod_name WHEN 'sku' THEN sku WHEN 'color' THEN color ELSE size END, v
    FROM fix_itm, tctg_itm_item, nod, spc, fix_v
    WHERE itm_primary_key = sku AND spc_name = 'Shoes' AND nod_spec_id = spc_id AND nod_type = 'NODE';
INSERT INTO tctg_icm_item_category_map (icm_company_id, icm_catalog_id, icm_item_id, icm_category_tree_id, icm_category_id, icm_version_id)
    SELECT 1, itm_container_id, itm_id, cat_category_tree_id, cat_id, v FROM fix_itm, tctg_itm_item, tctg_cat_category, fix_v
    WHERE itm_primary_key = sku AND (cat_name = style OR cat_name = season);

DROP TABLE fix_itm;
DROP TABLE fix_cat;
DROP TABLE fix_v;
