/*
 * Checks ProjectRepository on the database that TestDb.open sets up before each test: saving,
 * reading by id, updating, single and batch deletes, and the order of the project list. Callback
 * results are awaited through TestDb.Result, while getProjectBySync and saveProjects are called
 * directly. A missing id gives null from the synchronous read and an error from the asynchronous
 * one.
 */
package com.torvolio.robbiva.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrarix.db.entity.ORMProject;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectRepositoryTest {
    private ProjectRepository repo;

    @Before
    public void setUp() throws Exception {
        TestDb.open();
        repo = ProjectRepository.getInstance();
    }

    /**
     * Builds a project whose creation and update times are both the given millisecond value, so
     * that value sets its place in the list order.
     */
    private static ORMProject project(String id, long updated) {
        ORMProject p = new ORMProject();
        p.setId(id);
        p.setName("Room " + id);
        p.setType(2);
        p.setContent("[]");
        p.setUnit(0);
        p.setCreateTime(new Date(updated));
        p.setUpdateTime(new Date(updated));
        return p;
    }

    private ORMProject save(ORMProject p) {
        TestDb.Result<ORMProject> saved = new TestDb.Result<>();
        repo.saveProject(p, saved);
        // Returns the project delivered by the save callback, which tests then change and update.
        return saved.get();
    }

    @Test
    public void savedProjectIsListedAndReadById() {
        save(project("p1", 1000));

        TestDb.Result<List<ORMProject>> list = new TestDb.Result<>();
        repo.getProjects(list);
        assertEquals(1, list.get().size());
        TestDb.Result<ORMProject> read = new TestDb.Result<>();
        repo.getProject("p1", read);
        assertEquals("Room p1", read.get().getName());
        assertEquals(new Date(1000), read.get().getUpdateTime());
    }

    @Test
    public void updateStoresNameContentAndUnit() {
        ORMProject p = save(project("p1", 1000));
        p.setName("Kitchen");
        p.setContent("[{\"a\":1}]");
        p.setUnit(3);
        TestDb.Result<ORMProject> updated = new TestDb.Result<>();
        // Name, content and unit are changed on the saved object and written in one update.
        repo.updateProject(p, updated);
        updated.get();

        ORMProject read = repo.getProjectBySync("p1");
        assertEquals("Kitchen", read.getName());
        assertEquals("[{\"a\":1}]", read.getContent());
        assertEquals(3, read.getUnit());
    }

    @Test
    public void deleteRemovesTheProject() {
        ORMProject p = save(project("p1", 1000));
        TestDb.Result<ORMProject> deleted = new TestDb.Result<>();
        repo.deleteProject(p, deleted);
        deleted.get();

        assertNull(repo.getProjectBySync("p1"));
    }

    @Test
    public void batchSaveAndBatchDelete() {
        List<ORMProject> projects = Arrays.asList(project("p1", 1000), project("p2", 2000), project("p3", 3000));
        // saveProjects takes no callback, yet the synchronous read right after it expects the rows
        // to be stored already.
        repo.saveProjects(projects);
        assertEquals("Room p2", repo.getProjectBySync("p2").getName());

        TestDb.Result<Integer> count = new TestDb.Result<>();
        // Deletes p1 and p2 and leaves p3.
        repo.batchDeleteProject(projects.subList(0, 2), count);
        assertEquals(Integer.valueOf(2), count.get());
        assertNull(repo.getProjectBySync("p1"));
        assertNull(repo.getProjectBySync("p2"));
        assertEquals("Room p3", repo.getProjectBySync("p3").getName());
    }

    @Test
    public void batchDeleteReportsTheRequestedCountEvenForRowsAlreadyGone() {
        List<ORMProject> projects = Arrays.asList(project("p1", 1000), project("p2", 2000), project("p3", 3000));
        repo.saveProjects(projects.subList(0, 2));

        TestDb.Result<Integer> count = new TestDb.Result<>();
        // Three projects are requested but only two were saved, and the count is still 3, so it
        // does not reflect the rows actually removed.
        repo.batchDeleteProject(projects, count);
        assertEquals(Integer.valueOf(3), count.get());
    }

    @Test
    public void listGivesTheMostRecentlyUpdatedFirst() {
        // The projects are saved out of order, and the list sorts them by update time, newest
        // first: 3000, 2000, 1000.
        repo.saveProjects(Arrays.asList(project("old", 1000), project("new", 3000), project("mid", 2000)));

        TestDb.Result<List<ORMProject>> list = new TestDb.Result<>();
        repo.getProjects(list);
        List<ORMProject> projects = list.get();
        assertEquals("new", projects.get(0).getId());
        assertEquals("mid", projects.get(1).getId());
        assertEquals("old", projects.get(2).getId());
    }

    @Test
    public void unknownIdGivesNullSyncAndAnErrorAsync() {
        assertNull(repo.getProjectBySync("missing"));

        TestDb.Result<ORMProject> read = new TestDb.Result<>();
        repo.getProject("missing", read);
        assertEquals("project is null!", read.error());
    }

    @Test
    public void emptyDatabaseListsNoProjects() {
        TestDb.Result<List<ORMProject>> list = new TestDb.Result<>();
        repo.getProjects(list);
        // An empty table delivers an empty list, not an error.
        assertTrue(list.get().isEmpty());
    }
}
