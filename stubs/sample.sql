-- Tables of the stand-in database (see README) and sample rows; safe to run again.
CREATE TABLE IF NOT EXISTS EpOrg (orgId VARCHAR(20) PRIMARY KEY, orgName VARCHAR(100));
CREATE TABLE IF NOT EXISTS EpLoc (locId VARCHAR(20) PRIMARY KEY, orgId VARCHAR(20), locName VARCHAR(100));
CREATE TABLE IF NOT EXISTS EpUserLoc (recKey DECIMAL(20) PRIMARY KEY, userId VARCHAR(20), locId VARCHAR(20));

MERGE INTO EpOrg VALUES ('0001', 'Beta Trading'), ('0002', 'Alpha Holdings'), ('0003', 'Gamma Services');
-- Gamma Services owns no location, so the tree leaves it out.
MERGE INTO EpLoc VALUES ('L01', '0002', 'Main Store'), ('L02', '0002', 'Back Store'), ('L03', '0001', 'Depot');
MERGE INTO EpUserLoc VALUES (1, 'Admin', 'L01'), (2, 'Clerk', 'L02');
