-- Tables of the eCan database and of the epass2 stand-in, with the seed users; run on every
-- connection, so each statement leaves what is already there.
create table if not exists t_eps_user (fId bigint primary key, fLoginName varchar(64) not null unique,
	fName varchar(64), fPassword varchar(64), fPwdExpired boolean default false, fOrgLabel varchar(64));
create table if not exists t_eps_org (fLabel varchar(64) primary key, fName varchar(64), fTypeId bigint);
create table if not exists t_eps_usergroup (fUserId bigint, fGroupLabel varchar(64), primary key (fUserId, fGroupLabel));
create table if not exists t_eps_appsystem (fLabel varchar(64) primary key, fSupLabel varchar(64),
	fName varchar(128), fDesc varchar(255));
create table if not exists t_eps_resource (fLabel varchar(128) primary key, fSupLabel varchar(64),
	fDisplayName varchar(128), fDesc varchar(255), fAccessEntry varchar(255), fResTypeId int);
create table if not exists t_eps_module (fLabel varchar(64) primary key, fSupLabel varchar(64),
	fName varchar(128), fDesc varchar(255), fResources varchar(1024));
create table if not exists t_eps_group (fLabel varchar(64) primary key, fName varchar(128), fDesc varchar(255));
create table if not exists t_eps_groupauth (fGroupLabel varchar(64), fLabel varchar(128), primary key (fGroupLabel, fLabel));
create table if not exists t_item (id int primary key, name varchar(64), description varchar(255));

insert into t_eps_org select 'dept1', 'Development', 1 where not exists (select 1 from t_eps_org where fLabel='dept1');
insert into t_eps_org select 'dept2', 'Sales', 1 where not exists (select 1 from t_eps_org where fLabel='dept2');
-- admin administers everything; zhang is in the group that setup grants the setup module;
-- li is in no group; wang must change the expired password
insert into t_eps_user select 1, 'admin', 'Administrator', 'admin', false, 'dept1' where not exists (select 1 from t_eps_user where fId=1);
insert into t_eps_user select 2, 'zhang', 'Zhang San', 'zhang', false, 'dept1' where not exists (select 1 from t_eps_user where fId=2);
insert into t_eps_user select 3, 'li', 'Li Si', 'li', false, 'dept2' where not exists (select 1 from t_eps_user where fId=3);
insert into t_eps_user select 4, 'wang', 'Wang Wu', 'wang', true, 'dept2' where not exists (select 1 from t_eps_user where fId=4);
insert into t_eps_usergroup select 2, 'setupgroup' where not exists (select 1 from t_eps_usergroup where fUserId=2);

insert into t_item select 1, 'pen', 'A blue pen' where not exists (select 1 from t_item where id=1);
insert into t_item select 2, 'book', 'A notebook' where not exists (select 1 from t_item where id=2);
insert into t_item select 3, 'lamp', 'A desk lamp' where not exists (select 1 from t_item where id=3);
