package plans;

// The callers reach the plan store under this name too.
public class PlanRepository extends PlanStore {
}
